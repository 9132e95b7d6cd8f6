/*
 * Inflates the generated view-binding and data-binding classes under Robolectric and checks how
 * they are wired: included layouts, tags, ids and the bind-time checks for required views. Most
 * views come from one shared inflater that carries the app theme, but the login layout is inflated
 * from a set-up FragmentActivity. After each test the global Koin context is stopped. The last
 * test pins chosen generated R fields to exact integers.
 */
package nl.soltezo.connected

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import nl.soltezo.connected.databinding.FragmentLoginBinding
import nl.soltezo.connected.databinding.FragmentRequestPasswordResetSuccessBinding
import nl.soltezo.connected.databinding.ItemSwitchBinding
import nl.soltezo.connected.databinding.ItemSwitchBindingImpl
import nl.soltezo.connected.databinding.TemplateFlowBinding
import nl.soltezo.connected.databinding.ViewCardStatusBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Material widgets check for a suitable theme when they are inflated, and the
     * ContextThemeWrapper supplies one without needing an activity.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Connected)
    )

    @Test
    fun loginBindingInflatesWithItsIncludedDataBindings() {
        // the login layout holds the health card's fragment: it inflates within a FragmentActivity
        val binding = FragmentLoginBinding.inflate(Robolectric.buildActivity(FragmentActivity::class.java).setup().get().layoutInflater)
        // the included progress button comes through DataBinderMapperImpl (root tag checked)
        assertEquals(R.id.login_button, binding.loginButton.root.id)
        // An included data-binding layout stores its binding as the root's R.id.dataBinding tag,
        // so getting back the same instance shows the include was bound through the mapper.
        assertSame(binding.loginButton, binding.loginButton.root.getTag(R.id.dataBinding))
        // The EditText binding is the same object the TextInputLayout adopted as its edit text.
        assertSame(binding.emailInput, binding.emailInputLayout.editText)
        assertEquals(View.INVISIBLE, binding.loginButton.progressBar.visibility)
        assertSame(binding.headerImage.illustration, binding.root.findViewById(R.id.illustration))
        // Binding a different layout's class to this root must fail, because the root has no
        // R.id.toolbar; the message names the id by its full resource name.
        assertEquals("Missing required view with ID: nl.soltezo.connected:id/toolbar",
            runCatching { FragmentRequestPasswordResetSuccessBinding.bind(binding.root) }.exceptionOrNull()?.message)
        // This layout needs no activity, so the plain themed inflater is enough.
        assertEquals(R.id.first_action, ViewCardStatusBinding.inflate(inflater).firstAction.id)
    }

    @Test
    fun dataBindingLayoutGoesThroughTheMapper() {
        val parent = FrameLayout(inflater.context)
        // With attachToParent true the inflated root is added to parent, which is why it is child
        // 0 below.
        val binding = DataBindingUtil.inflate<ItemSwitchBinding>(inflater, R.layout.item_switch, parent, true)
        assertTrue(binding is ItemSwitchBindingImpl)
        assertSame(parent.getChildAt(0), binding.root)
        assertEquals(R.id.switch_widget, binding.switchWidget.id)
        assertEquals(null, binding.root.tag) // the "layout/item_switch_0" tag is cleared once bound
        assertTrue(!binding.hasPendingBindings())
        // The nested progress button's binding is reached through the include's field.
        val flow = TemplateFlowBinding.inflate(inflater)
        assertEquals(R.id.progress_bar, flow.progressButton.progressBar.id)
    }

    @Test
    fun numericIdsInTheSourcesKeepTheirValues() {
        // If resources are added or renamed so that ids shift, these fixed values stop matching.
        assertEquals(2131427527, R.layout.view_progress_button)
        assertEquals(2131427418, R.layout.item_checkbox_button)
        assertEquals(2131230937, R.id.dataBinding)
        assertEquals(2131231557, R.id.toolbar)
        assertEquals(2131821088, R.string.notificationChannel_account_description)
        assertEquals(2131034746, R.color.white)
        assertEquals(2131165358, R.drawable.ic_link_pdf)
        // The id must resolve to the same value in both packages' R classes.
        assertEquals(R.id.text, bike.pon.connected.R.id.text)
    }
}
