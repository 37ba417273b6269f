package de.velsarex.uebb.comp1.machine

/**
 * Equality includes the class, so Jgt(a) never equals Jlt(a).
 */
case class Jgt(a:Address) extends Instruction
