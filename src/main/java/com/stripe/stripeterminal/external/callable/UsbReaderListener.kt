package com.stripe.stripeterminal.external.callable

/**
 * Interface for USB-only reader callbacks.
 */
interface UsbReaderListener : ReaderListener
