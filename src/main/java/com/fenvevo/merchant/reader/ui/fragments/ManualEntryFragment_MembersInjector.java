/*
 * Dagger members injector that fills three fields of a ManualEntryFragment from stored providers.
 * For the affiliate model and config provider it calls the static setters of
 * CardReaderPaymentFragment_MembersInjector, which accept this fragment as their target, and it
 * uses its own setter only for the payment controller. Each injectMembers call pulls a value from
 * every provider, in the order affiliate model, config provider, payment controller.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManualEntryFragment_MembersInjector implements MembersInjector<ManualEntryFragment> {
    private final Provider<AffiliateModel> mAffiliateModelProvider;
    private final Provider<ConfigProvider> mConfigProvider;
    private final Provider<PaymentController> mPaymentControllerProvider;

    public ManualEntryFragment_MembersInjector(Provider<AffiliateModel> mAffiliateModelProvider, Provider<ConfigProvider> mConfigProvider, Provider<PaymentController> mPaymentControllerProvider) {
        this.mAffiliateModelProvider = mAffiliateModelProvider;
        this.mConfigProvider = mConfigProvider;
        this.mPaymentControllerProvider = mPaymentControllerProvider;
    }

    public static MembersInjector<ManualEntryFragment> create(Provider<AffiliateModel> mAffiliateModelProvider, Provider<ConfigProvider> mConfigProvider, Provider<PaymentController> mPaymentControllerProvider) {
        return new ManualEntryFragment_MembersInjector(mAffiliateModelProvider, mConfigProvider, mPaymentControllerProvider);
    }

    @Override
    public void injectMembers(ManualEntryFragment instance) {
        // Renaming or changing these two setters in CardReaderPaymentFragment_MembersInjector
        // breaks this call site.
        CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(instance, this.mAffiliateModelProvider.get());
        CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(instance, this.mConfigProvider.get());
        injectMPaymentController(instance, this.mPaymentControllerProvider.get());
    }

    /**
     * Writes the field directly, so it can also set the payment controller on its own without the
     * providers.
     */
    public static void injectMPaymentController(ManualEntryFragment instance, PaymentController mPaymentController) {
        instance.mPaymentController = mPaymentController;
    }
}
