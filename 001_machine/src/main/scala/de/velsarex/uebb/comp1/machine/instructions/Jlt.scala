package de.velsarex.uebb.comp1.machine.instructions

/**
 * Takes the same Address operand type as Jz and Jgt.
 */
case class Jlt(a: Address) extends Instruction
