/*
 * Wraps a map of string tags for a log event, keeping the caller's map itself.
 */
package com.fenvevo.reader.core.model;

import java.util.Map;

public class PythiaReaderCoreLogEvent {
  private final Map<String, String> mTags;

  public PythiaReaderCoreLogEvent(final String reportType, final Map<String, String> tags) {
    mTags = tags;
  }
}
