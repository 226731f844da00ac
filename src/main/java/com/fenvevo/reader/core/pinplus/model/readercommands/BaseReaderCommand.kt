package com.fenvevo.reader.core.pinplus.model.readercommands

import com.fenvevo.reader.core.model.ReaderCommandType
import com.fenvevo.reader.core.pinplus.OnReaderResponse

/**
 * A command for the reader: its type and who receives the answer.
 */
abstract class BaseReaderCommand(val type: ReaderCommandType, val callback: OnReaderResponse)
