package de.velsarex.uebb.comp1.machine

/**
 * An Address, not an Instruction; LabeledAddress("x") never equals Label("x").
 */
case class LabeledAddress(s: String) extends Address
