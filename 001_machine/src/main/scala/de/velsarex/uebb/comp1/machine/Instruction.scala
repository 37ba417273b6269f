/*
 * The sealed base keeps the instruction set closed, so matches over it can be checked for
 * completeness; jump-like instructions take an Address, either a Pointer or a LabeledAddress.
 */
package de.velsarex.uebb.comp1.machine

sealed abstract class Instruction

case object Call extends Instruction
case object Ret extends Instruction
case class PushInt(n : Int) extends Instruction
case class Push(i : Int) extends Instruction
case class Slide(i : Int) extends Instruction
case object Swap extends Instruction
case object Add extends Instruction
case object Sub extends Instruction
case object Mul extends Instruction
case object Div extends Instruction
case object Eq extends Instruction
case class Pack(i : Int) extends Instruction
case class Unpack(i: Int) extends Instruction
case object Stop extends Instruction
case class Abort(s : String) extends Instruction {
	/**
	 * Escapes quotes around the message, so Abort("x") prints as Abort("x") rather than the
	 * default case-class form Abort(x).
	 */
	override def toString() = 
		"Abort(\"" + s + "\")"
}
case class Jmp(a:Address) extends Instruction
case class Jz(a:Address) extends Instruction
case class Jlt(a:Address) extends Instruction
case class Jgt(a:Address) extends Instruction
case class PushAddr(a:Address) extends Instruction
case class Label(s: String) extends Instruction
