/*
 * Static setters that assign each injected field of CardReaderPaymentFragment directly on the
 * given instance. The private constructor keeps the class from being instantiated. Each call takes
 * both the fragment and the value to store, and it overwrites whatever the field held before.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.models.AffiliateModel;

/**
 * Setters for the fields CardReaderPaymentFragment declares, shared by the injectors of its
 * subclasses.
 */
public final class CardReaderPaymentFragment_MembersInjector {
  private CardReaderPaymentFragment_MembersInjector() {
  }

  public static void injectMAffiliateModel(CardReaderPaymentFragment instance,
      AffiliateModel mAffiliateModel) {
    instance.mAffiliateModel = mAffiliateModel;
  }

  public static void injectMConfigProvider(CardReaderPaymentFragment instance,
      ConfigProvider mConfigProvider) {
    instance.mConfigProvider = mConfigProvider;
  }
}
