/*
 * Declares an empty singleton object with no members and no state.
 */
package com.quadevio.menstruation

object AdUtils
