package de.velsarex.uebb.comp1.machine.instructions

/**
 * The target may be any Address, so a LabeledAddress is allowed here.
 */
case class Jmp(a: Address) extends Instruction
