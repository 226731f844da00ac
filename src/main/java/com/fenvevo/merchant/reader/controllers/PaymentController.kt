/*
 * An empty class that the injector can construct without arguments.
 */
package com.fenvevo.merchant.reader.controllers

import javax.inject.Inject

class PaymentController @Inject constructor()
