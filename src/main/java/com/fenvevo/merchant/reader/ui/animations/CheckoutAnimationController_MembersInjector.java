/*
 * Dagger members injector that fills two fields of a CheckoutAnimationController. The constructor,
 * or create, stores one provider per dependency; injectMembers asks each provider for a value on
 * every call and hands it to that field's static setter. The setters assign the fields directly,
 * so those fields must stay visible from this package, and either setter can be called alone to
 * set one field.
 */
package com.fenvevo.merchant.reader.ui.animations;

import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutAnimationController_MembersInjector implements MembersInjector<CheckoutAnimationController> {
  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<CardReaderHelper> mCardReaderHelperProvider;

  public CheckoutAnimationController_MembersInjector(
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider) {
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
  }

  public static MembersInjector<CheckoutAnimationController> create(
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider) {
    return new CheckoutAnimationController_MembersInjector(mReaderPreferencesManagerProvider,
        mCardReaderHelperProvider);
  }

  @Override
  public void injectMembers(CheckoutAnimationController instance) {
    // Whether get returns a new or shared instance depends on how the binding is scoped, not on
    // this class.
    injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
  }

  public static void injectMReaderPreferencesManager(CheckoutAnimationController instance,
      ReaderPreferencesManager mReaderPreferencesManager) {
    instance.mReaderPreferencesManager = mReaderPreferencesManager;
  }

  public static void injectMCardReaderHelper(CheckoutAnimationController instance,
      CardReaderHelper mCardReaderHelper) {
    instance.mCardReaderHelper = mCardReaderHelper;
  }
}
