package de.velsarex.uebb.comp1.machine.instructions

/**
 * Sealed, so every instruction must be declared here, and matches over Instruction get
 * exhaustiveness checks.
 */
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
   * Prints the message in quotes, e.g. Abort("msg"), where the default would print Abort(msg).
   */
  override def toString =  s"""Abort("$s")"""
}
