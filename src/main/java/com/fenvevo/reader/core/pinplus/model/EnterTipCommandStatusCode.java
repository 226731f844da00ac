/*
 * Possible outcomes of an enter-tip command, with OK as ordinal 0.
 */
package com.fenvevo.reader.core.pinplus.model;

public enum EnterTipCommandStatusCode {
  OK,
  NO_CONFIG,
  COMMAND_ABORTED,
  BAD_PARAM,
  NO_SPACE_LCD,
  BAD_COMMAND,
  TIMEOUT,
  GENERIC_ERROR
}
