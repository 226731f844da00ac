// Stand-in for React Native's PromiseImpl: the JavaScript side's promise, which keeps how it was settled.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

public class PromiseImpl implements Promise {
  private boolean mSettled;
  private @Nullable Object mValue;
  private @Nullable String mErrorCode;
  private @Nullable String mErrorMessage;
  private @Nullable Throwable mError;

  /**
   * Each call overwrites the recorded outcome, whereas React Native's promise ignores any resolve
   * or reject after the first.
   */
  @Override
  public void resolve(@Nullable Object value) {
    mSettled = true;
    mValue = value;
  }

  @Override
  public void reject(String code, @Nullable String message) {
    settleRejected(code, message, null);
  }

  @Override
  public void reject(String code, Throwable throwable) {
    settleRejected(code, throwable.getMessage(), throwable);
  }

  @Override
  public void reject(Throwable throwable) {
    settleRejected("EUNSPECIFIED", throwable.getMessage(), throwable);
  }

  private void settleRejected(String code, @Nullable String message, @Nullable Throwable error) {
    mSettled = true;
    mErrorCode = code;
    mErrorMessage = message;
    mError = error;
  }

  public boolean isSettled() { return mSettled; }
  public boolean isRejected() { return mErrorCode != null; }
  public @Nullable Object getValue() { return mValue; }
  public @Nullable String getErrorCode() { return mErrorCode; }
  public @Nullable String getErrorMessage() { return mErrorMessage; }
  public @Nullable Throwable getError() { return mError; }
}
