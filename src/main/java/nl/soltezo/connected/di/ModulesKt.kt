/*
 * Declares two Koin modules that wire the app's object graph: one holds app-wide singletons, the
 * other registers a factory for each screen's view model. Inside every definition, each get()
 * resolves a dependency by the type the constructor expects, from whatever the running Koin graph
 * holds, so a constructor change needs a matching change here. Four view models (cancel theft,
 * notification detail, report theft, trip detail) also take an id string that the caller must
 * supply as a definition parameter when requesting them.
 */
package nl.soltezo.connected.di

import bike.pon.connected.data.model.Content
import bike.pon.connected.data.model.Feature
import bike.pon.connected.util.Manufacturer
import bike.pon.connected.util.Preferences
import com.github.glwithu06.semver.toVersion
import nl.soltezo.connected.R
import nl.soltezo.connected.data.viewmodel.AboutViewModel
import nl.soltezo.connected.data.viewmodel.AccountViewModel
import nl.soltezo.connected.data.viewmodel.BicycleViewModel
import nl.soltezo.connected.data.viewmodel.CancelTheftViewModel
import nl.soltezo.connected.data.viewmodel.DealerViewModel
import nl.soltezo.connected.data.viewmodel.FAQViewModel
import nl.soltezo.connected.data.viewmodel.HealthViewModel
import nl.soltezo.connected.data.viewmodel.IssueViewModel
import nl.soltezo.connected.data.viewmodel.LoginViewModel
import nl.soltezo.connected.data.viewmodel.MainViewModel
import nl.soltezo.connected.data.viewmodel.MapViewModel
import nl.soltezo.connected.data.viewmodel.NotificationDetailViewModel
import nl.soltezo.connected.data.viewmodel.NotificationViewModel
import nl.soltezo.connected.data.viewmodel.PairingViewModel
import nl.soltezo.connected.data.viewmodel.RegistrationViewModel
import nl.soltezo.connected.data.viewmodel.ReportTheftViewModel
import nl.soltezo.connected.data.viewmodel.RequestPasswordResetViewModel
import nl.soltezo.connected.data.viewmodel.SupportViewModel
import nl.soltezo.connected.data.viewmodel.TripDetailViewModel
import nl.soltezo.connected.data.viewmodel.TripViewModel
import nl.soltezo.connected.util.Gazelle
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val gazelleUtilModule = module {

    // Bound as a single, so every injection of Manufacturer yields the same Gazelle object.
    single<Manufacturer> {
        Gazelle
    }

    // Built once, on first request, and shared afterwards; firebaseAnalytics must have its own
    // definition in the graph or this resolution fails.
    single<Preferences> {
        // The feature list runs from newest to oldest; each entry pairs a semantic version made
        // from a number by toVersion() with an image, a title and a body resource, while the
        // current version is passed as a plain string.
        Preferences(
                context = androidApplication(),
                firebaseAnalytics = get(),
                features = listOf(
                        Feature(2.3.toVersion(), Content(R.drawable.screen_help, R.string.whats_new_2_3_title, R.string.whats_new_2_3_body)),
                        Feature(2.2.toVersion(), Content(R.drawable.screen_activity, R.string.whats_new_2_2_title, R.string.whats_new_2_2_body)),
                        Feature(2.1.toVersion(), Content(R.drawable.screen_battery, R.string.whats_new_2_1_title, R.string.whats_new_2_1_body)),
                        Feature(2.0.toVersion(), Content(R.drawable.screen_map, R.string.whats_new_2_0_title, R.string.whats_new_2_0_body))
                ),
                version = "2.3.2"
        )
    }
}

/**
 * Each viewModel block is a factory Koin runs when a screen asks for that view model, and
 * Android's ViewModelStore keeps the instance for its owner. Blocks written as { (id: String) ->
 * ... } destructure the parameters passed at injection, so requesting them without a String
 * argument fails.
 */
val viewModelModule = module {

    /*
     * AccountViewModel
     */
    viewModel {
        // One get() matches a constructor with one injected dependency; its type comes from the
        // constructor signature.
        AccountViewModel(get())
    }

    /*
     * BicycleViewModel
     */
    viewModel {
        // androidApplication() gives the Application context, which outlives any activity,
        // alongside three dependencies resolved by type.
        BicycleViewModel(androidApplication(), get(), get(), get())
    }

    /*
     * CancelTheftViewModel
     */
    viewModel { (bicycleId: String) ->
        CancelTheftViewModel(bicycleId, get())
    }

    /*
     * DealerViewModel
     */
    viewModel {
        DealerViewModel(get(), get())
    }

    /*
     * FAQViewModel
     */
    viewModel {
        FAQViewModel(get())
    }

    /*
     * HealthViewModel
     */
    viewModel {
        HealthViewModel(get())
    }

    /*
     * IssueViewModel
     */
    viewModel {
        // Resolved by type, so two parameters of the same type receive the same binding.
        IssueViewModel(get(), get(), get())
    }

    /*
     * LoginViewModel
     */
    viewModel {
        LoginViewModel(get())
    }

    /*
     * MainViewModel
     */
    viewModel {
        MainViewModel(get())
    }

    /*
     * MapViewModel
     */
    viewModel {
        MapViewModel(get(), get(), get())
    }

    /*
     * NotificationViewModel
     */
    viewModel {
        NotificationViewModel(get())
    }

    /*
     * NotificationDetailViewModel
     */
    viewModel { (notificationId: String) ->
        NotificationDetailViewModel(androidApplication(), notificationId, get(), get())
    }

    /*
     * PairingViewModel
     */
    viewModel {
        PairingViewModel(get())
    }

    /*
     * ReportTheftViewModel
     */
    viewModel { (bicycleId: String) ->
        ReportTheftViewModel(bicycleId, get())
    }

    /*
     * RegistrationViewModel
     */
    viewModel {
        RegistrationViewModel(get(), get())
    }

    /*
     * RequestPasswordResetViewModel
     */
    viewModel {
        RequestPasswordResetViewModel(get())
    }

    /*
     * SupportViewModel
     */
    viewModel {
        SupportViewModel(get())
    }

    /*
     * TripDetailViewModel
     */
    viewModel { (tripId: String) ->
        TripDetailViewModel(tripId, get(), get())
    }

    /*
     * TripViewModel
     */
    viewModel {
        TripViewModel(get())
    }

    /*
     * AboutViewModel
     */
    viewModel {
        // Registered last, but the order of definitions in a module does not affect resolution.
        AboutViewModel(get())
    }
}
