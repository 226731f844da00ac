package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.controllers.PaymentController;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills three fields of a fragment created elsewhere. None of them is set until injectMembers
 * runs.
 */
public final class ManualEntryFragment_MembersInjector implements MembersInjector<ManualEntryFragment> {
    private final Provider<AffiliateModel> mAffiliateModelProvider;
    private final Provider<ConfigProvider> mConfigProvider;
    private final Provider<PaymentController> mPaymentControllerProvider;

    public ManualEntryFragment_MembersInjector(Provider<AffiliateModel> provider, Provider<ConfigProvider> provider2, Provider<PaymentController> provider3) {
        this.mAffiliateModelProvider = provider;
        this.mConfigProvider = provider2;
        this.mPaymentControllerProvider = provider3;
    }

    public static MembersInjector<ManualEntryFragment> create(Provider<AffiliateModel> provider, Provider<ConfigProvider> provider2, Provider<PaymentController> provider3) {
        return new ManualEntryFragment_MembersInjector(provider, provider2, provider3);
    }

    public void injectMembers(ManualEntryFragment manualEntryFragment) {
        // The affiliate model and config fields are assigned through
        // CardReaderPaymentFragment_MembersInjector's setters, so changes to those setters also
        // change this injection. Only the payment controller setter is defined here.
        CardReaderPaymentFragment_MembersInjector.injectMAffiliateModel(manualEntryFragment, this.mAffiliateModelProvider.get());
        CardReaderPaymentFragment_MembersInjector.injectMConfigProvider(manualEntryFragment, this.mConfigProvider.get());
        injectMPaymentController(manualEntryFragment, this.mPaymentControllerProvider.get());
    }

    public static void injectMPaymentController(ManualEntryFragment manualEntryFragment, PaymentController paymentController) {
        manualEntryFragment.mPaymentController = paymentController;
    }
}
