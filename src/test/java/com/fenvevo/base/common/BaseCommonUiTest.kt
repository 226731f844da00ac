/*
 * Covers the base common UI module: generated view bindings, view and LiveData extensions,
 * dimension and colour utilities, analytics tracking, a Toothpick binding fed from a Hilt entry
 * point, and generated member injectors. Tests run under Robolectric at xhdpi density, where one
 * dp is two pixels, so the conversions can be checked with exact numbers. HiltTestApp replaces the
 * application only in the Toothpick test and supplies a fixed PaymentController through a
 * hand-built component.
 */
package com.fenvevo.base.common

import android.app.Activity
import android.app.Application
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.fenvevo.analyticskit.AnalyticsEventTracker
import com.fenvevo.base.common.analytics.AnalyticsEvent
import com.fenvevo.base.common.analytics.trackEvent
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.databinding.*
import com.fenvevo.base.common.extensions.*
import com.fenvevo.designlib.circuitui.components.SumUpButton
import com.fenvevo.designlib.circuitui.components.SumUpTextField
import com.fenvevo.designlib.circuitui.extensions.getDimensionAsInt
import com.fenvevo.designlib.circuitui.utils.*
import com.fenvevo.merchant.reader.controllers.PaymentController
import com.fenvevo.merchant.reader.helpers.CardReaderHelper
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.AffiliateModel
import com.fenvevo.merchant.reader.ui.animations.*
import com.fenvevo.merchant.reader.ui.fragments.*
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The entry point that bindWithHiltProviderInstance is given as its type argument; its one method
 * yields the controller to bind.
 */
interface PaymentEntryPoint {
    fun paymentController(): PaymentController
}

/**
 * Implementing GeneratedComponentManagerHolder lets Hilt's component lookup reach component; the
 * app returns itself as the manager and the object below as the generated component.
 */
class HiltTestApp : Application(), GeneratedComponentManagerHolder {
    /**
     * Public so the Toothpick test can check that the scope hands out this exact instance.
     */
    val controller = PaymentController()
    /**
     * Implements both PaymentEntryPoint and GeneratedComponent, so the component can be used as
     * the entry point.
     */
    private val component = object : PaymentEntryPoint, GeneratedComponent {
        override fun paymentController() = controller
    }
    override fun componentManager() = this
    override fun generatedComponent(): Any = component
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class BaseCommonUiTest {
    private val app = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(app)

    @Test
    fun bindingsInflateBindAndAttach() {
        // Inflated without a parent; the binding exposes each view by its ID, and the title is a
        // direct child of the root.
        val dialog = SumupAlertDialogPermissionExplanationBinding.inflate(inflater)
        assertEquals(R.id.continue_button, dialog.continueButton.id)
        assertEquals("Continue", dialog.continueButton.text.toString())
        assertEquals(R.id.image_permission_explanation, dialog.imagePermissionExplanation.id)
        assertEquals(R.id.message_permission_explanation, dialog.messagePermissionExplanation.id)
        assertSame(dialog.root, dialog.titlePermissionExplanation.parent)
        // Only continue_button is present, so bind fails at the next required ID,
        // image_permission_explanation, and names it with the package in the message.
        val partial = LinearLayout(app).apply { addView(SumUpButton(app).apply { id = R.id.continue_button }) }
        val error = assertThrows(NullPointerException::class.java) {
            SumupAlertDialogPermissionExplanationBinding.bind(partial)
        }
        assertEquals("Missing required view with ID: ${app.packageName}:id/image_permission_explanation", error.message)
        val parent = FrameLayout(app)
        // attachToParent true adds the close button to parent, while the container is inflated
        // with false, so parent ends with one child.
        val close = SumupButtonCloseBinding.inflate(inflater, parent, true)
        val container = SumupFragmentContainerBinding.inflate(inflater, parent, false)
        assertSame(close.btnClose, parent.getChildAt(0))
        assertEquals("Close", close.btnClose.contentDescription.toString())
        assertEquals(1, parent.childCount)
        // Both container layouts use the FrameLayout as root, so root and fragmentContainer are
        // the same view.
        assertSame(container.root, container.fragmentContainer)
        SumupFragmentContainerTransparentBinding.inflate(inflater).let { assertSame(it.root, it.fragmentContainer) }
    }

    @Test
    fun viewExtensions() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val field = EditText(activity)
        val textField = SumUpTextField(activity)
        activity.setContentView(LinearLayout(activity).apply { addView(field); addView(textField) })
        // maxLength(3) limits input, so setting six characters keeps "abc"; the text extension
        // gives "" for a null Editable, and a limit of 0 throws IllegalArgumentException.
        field.maxLength(3)
        field.setText("abcdef")
        assertEquals("abc", field.text.text)
        assertEquals("", (null as android.text.Editable?).text)
        assertThrows(IllegalArgumentException::class.java) { field.maxLength(0) }
        val keyboard = shadowOf(activity.getSystemService(InputMethodManager::class.java))
        // The looper is idled after showKeyboard and before the check, so focus and soft-input
        // state are read only after queued work has run.
        field.showKeyboard()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(field.hasFocus() && keyboard.isSoftInputVisible)
        field.hideKeyboard()
        assertFalse(keyboard.isSoftInputVisible)
        field.showKeyboard()
        shadowOf(Looper.getMainLooper()).idle()
        // hideKeyboard on the SumUpTextField also closes the keyboard opened from the EditText.
        textField.hideKeyboard()
        assertFalse(keyboard.isSoftInputVisible)
        // hideText collapses the label through textScaleX 0, and showText restores it to 1.
        val button = SumUpButton(app).apply { hideText() }
        assertEquals(0f, button.textScaleX, 0f)
        button.showText()
        assertEquals(1f, button.textScaleX, 0f)
    }

    @Test
    fun liveDataUpdateSkipsEqualAndNull() {
        val live = MutableLiveData("a")
        var changes = 0
        live.observeForever { changes++ }
        // observeForever delivers "a" once, so changes is 1; an equal copy of "a" leaves it there,
        // so update skips equal values, and "ab" raises it to 2.
        live.update { String(it.toCharArray()) }
        assertEquals(1, changes)
        live.update { it + "b" }
        assertEquals("ab" to 2, live.value to changes)
        // With no value set, the block is never run, so fail() is not reached.
        MutableLiveData<String>().update { fail(); it }
    }

    class BindingActivity : AppCompatActivity() {
        /**
         * viewBinding returns a Lazy, and onCreate first reads value after setting the theme, so
         * inflation happens there.
         */
        val binding = viewBinding(SumupFragmentContainerBinding::inflate)

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
            setContentView(binding.value.root)
        }
    }

    @Test
    fun viewBindingInflatesLazilyInTheActivity() {
        val controller = Robolectric.buildActivity(BindingActivity::class.java)
        // Before setup no lifecycle callback has run, so the lazy binding is still uninitialized.
        assertFalse(controller.get().binding.isInitialized())
        val activity = controller.setup().get()
        // The binding's root is the view setContentView placed as the first child of the content
        // frame.
        assertSame(activity.binding.value.root, activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0))
        assertNotNull(getDrawable(activity, R.drawable.placeholder_close))
    }

    @Test
    fun viewUtils() {
        // At density 2, 16 dp gives 32 px, and 32 px gives 16 sp at the default font scale.
        assertEquals(32f, dpToPx(app.resources, 16), 0f)
        assertEquals(16f, pxToSp(app.resources, 32f), 0f)
        // The app icon size comes out at 96 px at this density.
        assertEquals(96, app.getDimensionAsInt(android.R.dimen.app_icon_size))
        val theme = android.view.ContextThemeWrapper(app, android.R.style.Theme_Material_Light)
        assertEquals(0xFFFAFAFA.toInt(), getColorFromAttr(theme, android.R.attr.colorBackground))
        // listPreferredItemHeight resolves to 128 px in this theme, and for layout_width the
        // helper returns -1.
        assertEquals(128f, obtainDimenAttributeValueInPx(theme, android.R.attr.listPreferredItemHeight), 0f)
        assertEquals(-1f, obtainDimenAttributeValueInPx(theme, android.R.attr.layout_width), 0f)
        var tint: ColorStateList? = null
        // Captures the ColorStateList passed to setTintList, so the test can read the tint the
        // helper applied.
        val drawable = object : ColorDrawable() {
            override fun setTintList(list: ColorStateList?) { tint = list }
        }
        getDrawableWithColorStateList(app, drawable, android.R.color.white)
        assertEquals(Color.WHITE, tint!!.defaultColor)
        // A null drawable gives back null instead of throwing.
        assertNull(getDrawableWithColorStateList(app, null, android.R.color.white))
    }

    @Test
    fun trackEventWithEventAndWithSourceAndItem() {
        val sent = mutableListOf<Pair<String, Bundle?>>()
        val tracker = object : AnalyticsEventTracker {
            override fun trackEvent(eventName: String, bundle: Bundle?) { sent += eventName to bundle }
        }
        val bundle = Bundle()
        tracker.trackEvent(AnalyticsEvent("opened", bundle))
        // The three-argument form sends the event name with a new Bundle that holds the source and
        // item under those keys.
        tracker.trackEvent("tapped", "menu", "help")
        assertEquals("opened" to bundle, sent[0])
        assertEquals("tapped", sent[1].first)
        assertEquals("menu" to "help", sent[1].second!!.getString("source") to sent[1].second!!.getString("item"))
    }

    @Test
    @Config(application = HiltTestApp::class)
    fun toothpickBindingFromHiltEntryPoint() {
        val app = RuntimeEnvironment.getApplication() as HiltTestApp
        val scope = Toothpick.openScope(this)
        scope.installModules(object : Module() {
            // The entry point is reached through a ContextWrapper over HiltTestApp, and the scope
            // must then return that app's controller for PaymentController.
            init { bindWithHiltProviderInstance<PaymentController, PaymentEntryPoint>(android.content.ContextWrapper(app)) { paymentController() } }
        })
        assertSame(app.controller, scope.getInstance(PaymentController::class.java))
        // The scope is opened and closed under the test instance as its key.
        Toothpick.closeScope(this)
    }

    @Test
    fun memberInjectorsSetFieldsFromProviders() {
        val prefs = ReaderPreferencesManager(app)
        val helper = CardReaderHelper()
        val controller = CheckoutAnimationController()
        // Each generated injector takes one provider per injected field and assigns each field
        // from its provider; ManualEntryFragment's takes three.
        CheckoutAnimationController_MembersInjector.create({ prefs }, { helper }).injectMembers(controller)
        assertSame(prefs, controller.mReaderPreferencesManager)
        assertSame(helper, controller.mCardReaderHelper)
        val affiliate = AffiliateModel()
        val config = ConfigProvider()
        val payment = PaymentController()
        val fragment = ManualEntryFragment()
        ManualEntryFragment_MembersInjector.create({ affiliate }, { config }, { payment }).injectMembers(fragment)
        assertEquals(listOf(affiliate, config, payment),
            listOf(fragment.mAffiliateModel, fragment.mConfigProvider, fragment.mPaymentController))
    }
}
