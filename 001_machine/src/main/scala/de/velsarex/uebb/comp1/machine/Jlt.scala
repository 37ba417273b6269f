package de.velsarex.uebb.comp1.machine

/**
 * The constructor accepts any Address without checking that its target exists.
 */
case class Jlt(a:Address) extends Instruction
