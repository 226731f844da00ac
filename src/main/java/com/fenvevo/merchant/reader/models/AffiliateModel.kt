/*
 * An empty class that the injector can construct without arguments.
 */
package com.fenvevo.merchant.reader.models

import javax.inject.Inject

class AffiliateModel @Inject constructor()
