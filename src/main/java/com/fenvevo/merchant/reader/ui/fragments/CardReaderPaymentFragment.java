/*
 * Fragment base class whose public injected fields hold the affiliate model and the config
 * provider; subclasses inherit both.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import androidx.fragment.app.Fragment;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import javax.inject.Inject;

public class CardReaderPaymentFragment extends Fragment {
  @Inject
  public AffiliateModel mAffiliateModel;

  @Inject
  public ConfigProvider mConfigProvider;
}
