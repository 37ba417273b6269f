package de.velsarex.uebb.comp1.machine.instructions

/**
 * This is an Instruction, not an Address, so jumps cannot name it directly. Nothing here rejects
 * duplicate names.
 */
case class Label(s: String) extends Instruction
