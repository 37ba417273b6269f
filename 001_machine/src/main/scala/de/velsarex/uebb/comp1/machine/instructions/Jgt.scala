package de.velsarex.uebb.comp1.machine.instructions

/**
 * Takes the same Address operand type as Jz and Jlt.
 */
case class Jgt(a: Address) extends Instruction
