/*
 * Checks MachineParser.parseInstructions against whitespace-separated machine text. Each
 * instruction form maps to its case value, with address operands wrapped in Pointer, and bad input
 * yields a Left with a non-empty message. Printing parsed instructions gives text that parses back
 * to an equal list.
 */
package de.velsarex.uebb.comp1.machine

import org.junit.Assert._
import org.junit.Test

class MachineParserTest {
  private def parse(text: String) = new MachineParser().parseInstructions(text)

  @Test def parsesEveryInstructionForm(): Unit = {
    val text = """Call Ret PushInt(-7) PushAddr(3) Push(1) Slide(2) Swap
      |Add Sub Mul Div Eq Pack(4) Unpack(5)
      |Jmp(6) Jz(-1) Jlt(8) Jgt(9) Stop Abort("no match")""".stripMargin
    assertEquals(Right(List(Call, Ret, PushInt(-7), PushAddr(Pointer(3)), Push(1), Slide(2), Swap,
      Add, Sub, Mul, Div, Eq, Pack(4), Unpack(5),
      Jmp(Pointer(6)), Jz(Pointer(-1)), Jlt(Pointer(8)), Jgt(Pointer(9)), Stop, Abort("no match"))),
      parse(text))
  }

  @Test def badInputGivesLeftWithMessage(): Unit = {
    // Covers empty, blank, unknown and trailing unknown input; the last case shows that a valid
    // prefix does not make the whole parse succeed.
    for (text <- List("", " \n ", "Foo", "Stop Foo")) {
      val result = parse(text)
      assertTrue(text, result.isLeft && result.left.get.nonEmpty)
    }
  }

  @Test def instructionsPrintAsParsableText(): Unit = {
    val program = parse("PushAddr(12) Jz(-3) Pack(2) Abort(\"stop here\") Call").right.get
    assertEquals("PushAddr(12) Jz(-3) Pack(2) Abort(\"stop here\") Call", program.mkString(" "))
    // Round trip: the printed text parses back to an equal instruction list.
    assertEquals(Right(program), parse(program.mkString(" ")))
  }

  @Test def instructionsPackagePrintsTheSameText(): Unit = {
    import de.velsarex.uebb.comp1.machine.{instructions => other}
    assertEquals("Jmp(5) Abort(\"x y\") PushInt(1)",
      List(other.Jmp(other.Pointer(5)), other.Abort("x y"), other.PushInt(1)).mkString(" "))
  }
}
