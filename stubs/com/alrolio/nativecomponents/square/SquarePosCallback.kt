// Stand-in for the callback type of the app's own Square point-of-sale package, whose code is not part of this project's files.
package com.alrolio.nativecomponents.square

interface SquarePosCallback
