package de.velsarex.uebb.comp1.machine

/**
 * Case-class equality compares the address field, so PushAddr values match structurally.
 */
case class PushAddr(a:Address) extends Instruction
