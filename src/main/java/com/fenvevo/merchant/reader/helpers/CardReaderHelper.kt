/*
 * An empty class that the injector can construct without arguments.
 */
package com.fenvevo.merchant.reader.helpers

import javax.inject.Inject

class CardReaderHelper @Inject constructor()
