package de.velsarex.uebb.comp1.machine.instructions

/**
 * Accepts any Address subtype as its operand, including LabeledAddress.
 */
case class PushAddr(a: Address) extends Instruction
