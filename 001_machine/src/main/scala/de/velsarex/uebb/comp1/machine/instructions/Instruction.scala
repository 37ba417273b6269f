/*
 * A sealed set of instructions, so matches over them can be checked for exhaustiveness. The jump
 * instructions and PushAddr take an Address, which may be a symbolic LabeledAddress; Label carries
 * a String name.
 */
package de.velsarex.uebb.comp1.machine.instructions

sealed abstract class Instruction

case object Call extends Instruction

case object Ret extends Instruction

case class PushInt(n: Int) extends Instruction

case class Push(i: Int) extends Instruction

case class Slide(i: Int) extends Instruction

case object Swap extends Instruction

case object Add extends Instruction

case object Sub extends Instruction

case object Mul extends Instruction

case object Div extends Instruction

case object Eq extends Instruction

case class Pack(i: Int) extends Instruction

case class Unpack(i: Int) extends Instruction

case object Stop extends Instruction

case class Abort(s: String) extends Instruction {
  /**
   * Quotes the message so Abort(error) prints as Abort("error"), unlike the case-class default
   * Abort(error).
   */
  override def toString =  s"""Abort("$s")"""
}

case class Jmp(a: Address) extends Instruction

case class Jz(a: Address) extends Instruction

case class Jlt(a: Address) extends Instruction

case class Jgt(a: Address) extends Instruction

case class PushAddr(a: Address) extends Instruction

case class Label(s: String) extends Instruction
