/*
 * Reads the connected reader's pending software update synchronously and reports it with a null
 * error. installUpdate hands that result to installUpdateCallback; the update value is null when
 * no reader is connected or none is available.
 */
package com.dorterel

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException

object TerminalUpdate {
  fun checkForUpdate(completion: (ReaderSoftwareUpdate?, TerminalException?) -> Unit){
    completion(Terminal.getInstance().connectedReader?.availableUpdate, null)
  }

  fun installUpdate(){
    TerminalUpdate.checkForUpdate(installUpdateCallback)
  }
}
