package de.velsarex.uebb.comp1.machine

/**
 * Takes any Address subtype, LabeledAddress included; nothing checks the target.
 */
case class Jmp(a:Address) extends Instruction
