package de.velsarex.uebb.comp1.machine

/**
 * An Instruction, not an Address; the string is stored as given, unchecked.
 */
case class Label(s: String) extends Instruction
