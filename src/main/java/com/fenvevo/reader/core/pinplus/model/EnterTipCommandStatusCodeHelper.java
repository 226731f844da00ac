/*
 * Maps a raw numeric status from an enter-tip command to an EnterTipCommandStatusCode through the
 * single INSTANCE. Zero gives OK and six fixed nonzero values each give their own code; every
 * other value falls back to GENERIC_ERROR and logs a warning. The method keeps no state, so it can
 * be called repeatedly with any int.
 */
package com.fenvevo.reader.core.pinplus.model;

import com.fenvevo.android.logging.Log;

public final class EnterTipCommandStatusCodeHelper {
  public static final EnterTipCommandStatusCodeHelper INSTANCE = new EnterTipCommandStatusCodeHelper();

  /**
   * The private constructor makes INSTANCE the only instance.
   */
  private EnterTipCommandStatusCodeHelper() {
  }

  public final EnterTipCommandStatusCode getStatusCode(int statusCode) {
    EnterTipCommandStatusCode retrievedStatusCode;
    switch (statusCode) {
      case 0:
        retrievedStatusCode = EnterTipCommandStatusCode.OK;
        break;
      case 65395:
        retrievedStatusCode = EnterTipCommandStatusCode.NO_CONFIG;
        break;
      case 65422:
        retrievedStatusCode = EnterTipCommandStatusCode.COMMAND_ABORTED;
        break;
      case 65451:
        retrievedStatusCode = EnterTipCommandStatusCode.BAD_PARAM;
        break;
      case 65526:
        retrievedStatusCode = EnterTipCommandStatusCode.NO_SPACE_LCD;
        break;
      case 65530:
        retrievedStatusCode = EnterTipCommandStatusCode.BAD_COMMAND;
        break;
      case 65534:
        retrievedStatusCode = EnterTipCommandStatusCode.TIMEOUT;
        break;
      // For example, 1 or 65535 matches no case, so either returns GENERIC_ERROR with a warning
      // naming the fallback.
      default:
        retrievedStatusCode = EnterTipCommandStatusCode.GENERIC_ERROR;
        Log.w("Unable to retrieve status code. Falling back to " + retrievedStatusCode);
    }
    return retrievedStatusCode;
  }
}
