package com.fenvevo.reader.core.pinplus

/**
 * Receives what the reader answers to a command.
 */
interface OnReaderResponse
