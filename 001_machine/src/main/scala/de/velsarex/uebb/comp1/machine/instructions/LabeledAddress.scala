package de.velsarex.uebb.comp1.machine.instructions

/**
 * Equal strings give equal addresses, so it works as a map or set key.
 */
case class LabeledAddress(s: String) extends Address
