/*
 * Lists reader kinds, each built with a short text label.
 */
package com.fenvevo.reader.core.model;

public enum ReaderType {
  PAX_STONE_READER("pax-stone");

  ReaderType(String label) {

  }
}
