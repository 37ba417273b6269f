package de.velsarex.uebb.comp1.machine

/**
 * Same shape as Jmp, Jlt and Jgt; pattern matches tell them apart by class only.
 */
case class Jz(a:Address) extends Instruction
