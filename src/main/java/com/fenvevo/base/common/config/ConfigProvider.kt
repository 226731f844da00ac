/*
 * An empty class that the injector can construct without arguments.
 */
package com.fenvevo.base.common.config

import javax.inject.Inject

class ConfigProvider @Inject constructor()
