package de.velsarex.uebb.comp1.machine.instructions

/**
 * Equality compares the target Address by value, as for any case class.
 */
case class Jz(a: Address) extends Instruction
