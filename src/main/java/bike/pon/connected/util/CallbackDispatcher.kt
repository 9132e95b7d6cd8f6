/*
 * Routes callbacks from several unrelated sources through one object, with the integer kind fixed
 * at construction choosing what it does. As a LiveData Observer, onChanged casts owner, extra and
 * the emitted value to the types that kind expects, then updates login, registration, bicycle
 * detail, card, dealer, support, notification, trip, pairing, theft and widget screens. The same
 * instance can also act as a toolbar menu listener, a transport schedule callback that completes a
 * Crashlytics task, or a synchronization critical section that loads an event batch; those three
 * ignore kind. Every cast is unchecked, so the creator must pair each kind with matching owner and
 * extra types, or a ClassCastException surfaces only when the callback fires.
 */
package bike.pon.connected.util

import android.app.Activity
import android.view.HapticFeedbackConstants
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.data.model.NotificationWithBicycle
import bike.pon.connected.data.model.PointOfInterest
import bike.pon.connected.data.model.Question
import bike.pon.connected.data.model.StatusMessage
import bike.pon.connected.data.model.Trip
import bike.pon.connected.error.PasswordDoesNotMeetCriteriaException
import bike.pon.connected.error.UsernameAlreadyExistsException
import bike.pon.connected.network.body.PairResponseBody
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import nl.soltezo.connected.R
import nl.soltezo.connected.databinding.ActivityWhatsNewBinding
import nl.soltezo.connected.databinding.ActivityWidgetGeneralBinding
import nl.soltezo.connected.databinding.FragmentCardTripCounterBinding
import nl.soltezo.connected.databinding.FragmentLoginBinding
import nl.soltezo.connected.databinding.FragmentMyDealerBinding
import nl.soltezo.connected.databinding.FragmentNotificationsBinding
import nl.soltezo.connected.databinding.FragmentRegistrationBinding
import nl.soltezo.connected.databinding.FragmentRequestPasswordResetBinding
import nl.soltezo.connected.databinding.FragmentSupportBinding
import nl.soltezo.connected.databinding.FragmentTripBinding
import nl.soltezo.connected.databinding.TemplateBicyclePropertyTextBinding
import nl.soltezo.connected.databinding.TemplateCardDetailBinding
import nl.soltezo.connected.databinding.TemplateFlowBinding
import nl.soltezo.connected.databinding.TemplatePropertyKeyValueBinding
import nl.soltezo.connected.databinding.ViewCardStatusBinding
import nl.soltezo.connected.ui.login.LoginFragment
import nl.soltezo.connected.ui.login.RegistrationFragment
import nl.soltezo.connected.ui.login.RequestPasswordResetFragment
import nl.soltezo.connected.ui.main.bicycle.BicycleDetailBluetoothFragment
import nl.soltezo.connected.ui.main.bicycle.BicycleDetailKeyValueFragment
import nl.soltezo.connected.ui.main.bicycle.BicycleDetailNicknameFragment
import nl.soltezo.connected.ui.main.bicycle.cards.HealthCardFragment
import nl.soltezo.connected.ui.main.bicycle.cards.InsuranceCardFragment
import nl.soltezo.connected.ui.main.bicycle.cards.MapCardFragment
import nl.soltezo.connected.ui.main.bicycle.cards.StolenCardFragment
import nl.soltezo.connected.ui.main.bicycle.modals.ProtectionCardDetailFragment
import nl.soltezo.connected.ui.main.bicycle.modals.TripCounterCardDetailFragment
import nl.soltezo.connected.ui.main.more.DeleteAccountFragment
import nl.soltezo.connected.ui.main.more.FAQAdapter
import nl.soltezo.connected.ui.main.more.MyDealerClickListener
import nl.soltezo.connected.ui.main.more.MyDealerFragment
import nl.soltezo.connected.ui.main.more.SupportFragment
import nl.soltezo.connected.ui.main.notifications.NotificationsFragment
import nl.soltezo.connected.ui.main.trips.TripFragment
import nl.soltezo.connected.ui.pairing.ResultPairingFragment
import nl.soltezo.connected.ui.report_theft.CancelTheftActivity
import nl.soltezo.connected.ui.report_theft.DriveUnitLockFragment
import nl.soltezo.connected.ui.report_theft.ReportTheftIntroductionFragment
import nl.soltezo.connected.ui.whats_new.WhatsNewActivity
import nl.soltezo.connected.ui.widget.WidgetBicycleConfigActivity
import nl.soltezo.connected.ui.widget.WidgetBicycleConfigAdapter
import nl.soltezo.connected.util.Toaster
import nl.soltezo.connected.util.getErrorMessage

/**
 * Shared callback that runs one of several handlers, chosen by [kind], on the captured [owner] and [extra].
 */
@Suppress("UNCHECKED_CAST") class CallbackDispatcher(val owner: Any, val extra: Any, val kind: Int) : Observer<Any?>, SynchronizationGuard.CriticalSection<Any?>, TransportScheduleCallback, Toolbar.OnMenuItemClickListener {
  
  /**
   * Each branch returns once it has handled the value, so exactly one runs per emission. Kinds 3
   * to 23 are tested in order, and any other kind value falls through to the widget selection code
   * at the end.
   */
  override fun onChanged(value: Any?) {
    // Login result: the spinner is hidden whatever the outcome. A success leaves the button
    // disabled and shows nothing here.
    if (kind == 3) {
      val binding = owner as FragmentLoginBinding
      val fragment = extra as LoginFragment
      val result = value as Result<*>
      binding.loginButton.progressBar.visibility = View.INVISIBLE
      if (result is Result.Failure) {
        // On failure the email text is selected so the user can retype it, the button is enabled
        // again, and the exception is toasted.
        binding.emailInput.selectAll()
        binding.loginButton.progressButton.isEnabled = true
        Toaster.showException(fragment.requireContext(), result.exception)
      }
      return
    }
    // Registration result: the spinner is hidden and, only on failure, the button is re-enabled.
    if (kind == 4) {
      val binding = owner as FragmentRegistrationBinding
      val fragment = extra as RegistrationFragment
      val result = value as Result<*>
      binding.progressButton.progressBar.visibility = View.GONE
      if (result is Result.Failure) {
        binding.progressButton.progressButton.isEnabled = true
        val error = result.exception
        val message = error.getErrorMessage(fragment.requireContext())
        // Errors go to the field they concern, through the fragment's own binding. A duplicate
        // username marks the email layout and selects the email confirmation input. A rejected
        // password marks the password layout and selects the password input. Any other error is
        // shown as a toast.
        when (error) {
          is UsernameAlreadyExistsException -> {
            fragment.binding.emailLayout.error = message
            fragment.binding.emailConfirmationInput.selectAll()
          }
          is PasswordDoesNotMeetCriteriaException -> {
            fragment.binding.passwordLayout.error = message
            fragment.binding.passwordInput.selectAll()
          }
          else -> {
            Toaster.showException(fragment.requireContext(), error)
          }
        }
      }
      return
    }
    if (kind == 5) {
      // The value may be null and is handed on unchanged to the fragment's companion handler.
      RequestPasswordResetFragment.onResetResult(owner as FragmentRequestPasswordResetBinding,
        extra as RequestPasswordResetFragment, value as Result<Unit>?)
      return
    }
    // Bluetooth detail: a null emission leaves the controls as they are.
    if (kind == 6) {
      val fragment = owner as BicycleDetailBluetoothFragment
      val binding = extra as TemplatePropertyKeyValueBinding
      val viewModel = value as BicycleWithTelemetry?
      viewModel?.let {
        // A bicycle without a Bluetooth peripheral counts as active, because the null chain
        // defaults to true.
        val active = it.bluetoothPeripheral?.enabled ?: true
        fragment.updateBluetoothControls(binding, active)
      }
      return
    }
    // Key/value detail: the property in the fragment arguments picks both the value text and the
    // footer.
    if (kind == 7) {
      val binding = owner as TemplatePropertyKeyValueBinding
      val fragment = extra as BicycleDetailKeyValueFragment
      val viewModel = value as BicycleWithTelemetry?
      binding.item.value.text = when(fragment.args.property) {
        Bicycle.Property.DRIVE_UNIT_LOCK -> {
          viewModel?.bicycle?.driveUnitLockFeatureState?.displayName?.let { fragment.getString(it) }
        }
        Bicycle.Property.FIRMWARE -> {
          viewModel?.firmwareTelemetry?.let { fragment.getString(R.string.bicycle_details_firmware_value, it.branch, it.version) }
        }
        Bicycle.Property.THEFT_PROTECTION -> {
          viewModel?.bicycle?.theftProtectionLevel?.displayName?.let { fragment.getString(it) }
        }
      } ?: fragment.getString(R.string.bicycle_data_unknown)
      // The footer for FIRMWARE is fixed text whatever the data. The other two properties use the
      // state's footer resource, or the unknown resource id when it is missing.
      binding.text.setText(when(fragment.args.property) {
        Bicycle.Property.DRIVE_UNIT_LOCK -> {
          viewModel?.bicycle?.driveUnitLockFeatureState?.footerDisplayName ?: R.string.bicycle_data_unknown
        }
        Bicycle.Property.FIRMWARE -> {
          R.string.bicycle_details_hardware_firmware_text
        }
        Bicycle.Property.THEFT_PROTECTION -> {
          viewModel?.bicycle?.theftProtectionLevel?.footer ?: R.string.bicycle_data_unknown
        }
      })
      return
    }
    // Nickname detail: the value is cast as non-null, and a missing bicycle throws at the !!
    // below.
    if (kind == 8) {
      val fragment = owner as BicycleDetailNicknameFragment
      val binding = extra as TemplateBicyclePropertyTextBinding
      val viewModel = value as BicycleWithTelemetry
      // Only fill in the nickname the first time, so user edits are not overwritten
      viewModel.bicycle!!.nickname?.takeIf { fragment.nickname == null }?.let { nickname ->
        fragment.nickname = nickname
        binding.editText.textInput.setText(nickname)
        // The cursor goes after the inserted text, so a five-character nickname gets selection
        // index 5.
        binding.editText.textInput.setSelection(nickname.length)
      }
      return
    }
    if (kind == 9) {
      val factory = owner as ViewGroup
      val card = extra as ViewCardStatusBinding
      val status = value as StatusMessage
      // Status card rendering is delegated to a HealthCardFragment companion function, with the
      // ViewGroup passed as its first argument.
      HealthCardFragment.bindStatus(factory, card, status)
      return
    }
    if (kind == 10) {
      val fragment = owner as InsuranceCardFragment
      val card = extra as ViewCardStatusBinding
      val bicycle = value as BicycleWithTelemetry
      // with brings the companion into scope so its bindInsuranceTitle extension can be called on
      // the card binding.
      with(InsuranceCardFragment) { card.bindInsuranceTitle(bicycle, fragment) }
      return
    }
    if (kind == 11) {
      val map = owner as GoogleMap
      val fragment = extra as MapCardFragment
      val value = value as BicycleWithTelemetry?
      fragment.updateBicycleMarker(map, value)
      return
    }
    if (kind == 12) {
      val fragment = owner as StolenCardFragment
      val card = extra as ViewCardStatusBinding
      val bicycle = value as BicycleWithTelemetry
      // Stolen card: the description is rebuilt from the bicycle on every emission.
      fragment.updateDescription(card, bicycle)
      return
    }
    if (kind == 13) {
      val binding = owner as TemplateCardDetailBinding
      val fragment = extra as ProtectionCardDetailFragment
      val viewModel = value as BicycleWithTelemetry?
      binding.title.text = fragment.getString(R.string.protection_description, when(viewModel?.bicycle?.theftProtectionLevel) {
        Bicycle.TheftProtectionLevel.GEOFENCE -> fragment.getString(R.string.protection_description_placeholder_basic)
        Bicycle.TheftProtectionLevel.MOTION_SENSOR -> fragment.getString(R.string.protection_description_placeholder_premium)
        else -> ""
      })
      return
    }
    if (kind == 14) {
      val binding = owner as FragmentCardTripCounterBinding
      val fragment = extra as TripCounterCardDetailFragment
      val viewModel = value as String
      // The count arrives already as a String and is placed unchanged into the amount-of-trips
      // text.
      binding.counterText.text = fragment.getString(R.string.amount_of_trips, viewModel)
      return
    }
    if (kind == 15) {
      val binding = owner as TemplateFlowBinding
      val fragment = extra as DeleteAccountFragment
      val result = value as Result<*>
      // The button, spinner and switch are restored before the outcome is checked, so the form is
      // usable again after both success and failure.
      binding.progressButton.progressButton.isEnabled = true
      binding.progressButton.progressBar.visibility = View.GONE
      binding.firstSwitch.isEnabled = true
      when (result) {
        is Result.Success -> {
          Toaster.showToast(fragment.requireContext(), fragment.getString(R.string.settings_delete_account_success))
        }
        is Result.Failure -> {
          Toaster.showException(fragment.requireContext(), result.exception)
        }
      }
      return
    }
    if (kind == 16) {
      val binding = owner as FragmentMyDealerBinding
      val fragment = extra as MyDealerFragment
      val viewModel = value as PointOfInterest?
      binding.toolbar.setOnClickListener(MyDealerClickListener(fragment, 2))
      binding.firstLabel.text = viewModel?.name
      binding.secondLabel.text = viewModel?.let { fragment.getString(it.type.getDisplayName()) }
      // The address is shown as two lines: first the address line, then the postal code and city
      // separated by a space.
      binding.headerSection.title.text = viewModel?.let { "${it.addressLine1}\n${it.postalCode} ${it.city}" }
      binding.secondSubtitle.title.text = viewModel?.phoneNumber
      binding.secondSubtitle.title.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.purple_primary))
      binding.firstSubtitle.title.text = viewModel?.emailAddress
      binding.firstSubtitle.title.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.purple_primary))
      // Exactly one layout is visible. The details show when a dealer is present, and the second
      // layout shows when the value is null.
      binding.firstContentLayout.visibility = if (viewModel == null) View.GONE else View.VISIBLE
      binding.secondContentLayout.visibility = if (viewModel == null) View.VISIBLE else View.GONE
      return
    }
    if (kind == 17) {
      val binding = owner as FragmentSupportBinding
      val adapter = extra as FAQAdapter
      val questions = value as List<Question>?
      TransitionManager.beginDelayedTransition(binding.rootView, null)
      // The comparison is true for both null and empty lists, so the left layout shows only when
      // there is at least one question.
      binding.leftLayout.visibility = if (questions?.isEmpty() != false) View.GONE else View.VISIBLE
      adapter.submitList(questions)
      return
    }
    if (kind == 18) {
      val binding = owner as FragmentNotificationsBinding
      val fragment = extra as NotificationsFragment
      val notifications = value as List<NotificationWithBicycle>?
      binding.emptyText.visibility = if (notifications?.isEmpty() == true) View.VISIBLE else View.GONE
      binding.recyclerView.visibility = if (notifications.isNullOrEmpty()) View.GONE else View.VISIBLE
      // The layout manager state is saved before the adapter update and restored after it, so the
      // scroll position survives the change.
      val state = binding.recyclerView.layoutManager?.onSaveInstanceState()
      // A null emission throws here, after both visibilities have already been set.
      fragment.adapter.notifyChanges(notifications!!)
      binding.recyclerView.layoutManager?.onRestoreInstanceState(state)
      return
    }
    if (kind == 19) {
      val binding = owner as FragmentTripBinding
      val fragment = extra as TripFragment
      val value = value as List<Trip>?
      TripFragment.showTrips(binding, fragment, value)
      return
    }
    if (kind == 20) {
      val binding = owner as TemplateFlowBinding
      val fragment = extra as ResultPairingFragment
      val result = value as Result<PairResponseBody>
      // The progress indicator is hidden for both outcomes.
      binding.header.progressBar.visibility = View.INVISIBLE
      when (result) {
        is Result.Success -> {
          // On success the host activity gets RESULT_OK and the pairing id from the response is
          // kept on the fragment. The success texts and illustration are set, and the input layout
          // is revealed.
          fragment.activity?.setResult(Activity.RESULT_OK)
          fragment.pairingCode = result.data.id
          binding.itemHeader.text.setText(R.string.bind_success_header)
          binding.titleText.setText(R.string.pairing_result_success_title)
          binding.header.illustration.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ornament_landmark))
          binding.inputLayout.visibility = View.VISIBLE
        }
        is Result.Failure -> {
          // On failure the host activity gets result code 13, and the title shows the exception's
          // message.
          fragment.activity?.setResult(13)
          binding.itemHeader.text.setText(R.string.bind_error_header)
          binding.titleText.text = result.exception.getErrorMessage(fragment.requireContext())
          binding.header.illustration.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ornament_x))
        }
      }
      // The button is enabled again after either outcome.
      binding.progressButton.progressButton.isEnabled = true
      return
    }
    if (kind == 21) {
      val activity = owner as CancelTheftActivity
      val binding = extra as TemplateFlowBinding
      val bicycle = value as Bicycle?
      val insurer = bicycle?.insurerId?.insurerDisplayName ?: R.string.label_unknown_insurer
      // The drive-unit phrase is added only for AUTOMATIC. Any other state, or a null bicycle,
      // adds an empty string.
      val driveUnitName = if (bicycle?.driveUnitLockFeatureState == Bicycle.DriveUnitLockFeatureState.AUTOMATIC) {
        activity.getString(R.string.report_theft_introduction_automatic_drive_unit)
      } else ""
      binding.titleText.setText(activity.getString(R.string.cancel_bicycle_theft_title, activity.getString(insurer), driveUnitName))
      return
    }
    if (kind == 22) {
      val fragment = owner as DriveUnitLockFragment
      val binding = extra as TemplateFlowBinding
      val viewModel = value as BicycleWithTelemetry?
      val bicycleName = viewModel?.bicycle?.nickname ?: fragment.getString(R.string.label_bicycle_without_nickname)
      // Both automatic-message strings are always joined, whatever the bicycle's lock state, so
      // only the bicycle name varies in this header.
      val secondLineText = fragment.getString(R.string.drive_unit_lock_introduction_header_message_automatic) + fragment.getString(
        R.string.drive_unit_lock_introduction_header_message_automatic_drive_unit)
      val firstLineText = fragment.getString(R.string.drive_unit_lock_activation_header, bicycleName, secondLineText)
      binding.titleText.setText(firstLineText)
      return
    }
    if (kind == 23) {
      val fragment = owner as ReportTheftIntroductionFragment
      val binding = extra as TemplateFlowBinding
      val viewModel = value as BicycleWithTelemetry?
      val bicycleName = viewModel?.bicycle?.nickname ?: fragment.getString(R.string.label_bicycle_without_nickname)
      val insurer = viewModel?.bicycle?.insurerId?.insurerDisplayName ?: R.string.label_unknown_insurer
      // The insurer sentence always appears. The automatic drive-unit sentence is appended only
      // when the lock state is AUTOMATIC.
      val secondLineText = fragment.getString(R.string.report_theft_introduction_insurer, fragment.getString(insurer))
      val thirdLineText = if (viewModel?.bicycle?.driveUnitLockFeatureState == Bicycle.DriveUnitLockFeatureState.AUTOMATIC) {
        fragment.getString(R.string.drive_unit_lock_introduction_header_message_automatic)
      } else ""
      val firstLineText = secondLineText + thirdLineText
      // Both parts are formatted into the activation header next to the bicycle name or its
      // fallback label.
      val headerText = fragment.getString(R.string.drive_unit_lock_activation_header, bicycleName, firstLineText)
      binding.titleText.setText(headerText)
      return
    }
    // Widget configuration: this code handles every kind outside 3 to 23.
    val activity = owner as WidgetBicycleConfigActivity
    val binding = extra as ActivityWidgetGeneralBinding
    val value = value as List<Bicycle>?
    value?.let {
      // A null list is skipped entirely, and an empty list matches neither branch, so nothing
      // changes.
      when (value.size) {
        1 -> {
          // With a single bicycle no list is shown: it is selected and the selection is saved at
          // once.
          activity.viewModel.selectedBicycleId.value = value.first().id
          activity.saveSelection()
        }
        in 2..Int.MAX_VALUE -> {
          // With two or more bicycles, the list is shown vertically with the first bicycle
          // preselected. Its id is also stored as the selection, but nothing is saved until the
          // activity does so.
          binding.recycler.adapter = WidgetBicycleConfigAdapter(value, value.first(), activity)
          binding.recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
          activity.viewModel.selectedBicycleId.value = value.first().id
        }
      }
    }
    return
  }

  /**
   * This listener does not check kind and handles every menu item the same way. It gives haptic
   * feedback, closes the activity and returns true to consume the click.
   */
  override fun onMenuItemClick(item: MenuItem): Boolean {
    val binding = owner as ActivityWhatsNewBinding
    val activity = extra as WhatsNewActivity
    binding.toolbar.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    activity.finish()
    return true
  }

  /**
   * This callback completes the task once scheduling finishes. A failure completes it with the
   * exception, and success completes it with the report captured at construction.
   */
  override fun onSchedule(e: Exception?) {
    val taskCompletionSource = owner as TaskCompletionSource<CrashlyticsReportWithSessionId>
    val report = extra as CrashlyticsReportWithSessionId
    if (e != null) {
      taskCompletionSource.setException(e)
    } else {
      taskCompletionSource.setResult(report)
    }
  }

  /**
   * The code runs inside the guard's critical section and returns the batch loaded from the
   * uploader's event store for the given transport context.
   */
  override fun execute(): Any? {
    val uploader = owner as Uploader
    val context = extra as TransportContext
    // Uploader.eventStore is private in transport-runtime, so it is read by reflection.
    return (Uploader::class.java.getDeclaredField("eventStore").apply { isAccessible = true }.get(uploader) as EventStore).loadBatch(context)
  }
}
