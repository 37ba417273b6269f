package de.velsarex.uebb.comp1.machine.example

import de.velsarex.uebb.comp1.machine.MachineParser

/**
 * Example: parses the machine code in the file named by the first argument and prints
 * one instruction a line; on bad input prints the parser's message and exits with 1.
 */
object ParseFile {
  def main(args: Array[String]): Unit = {
    val source = scala.io.Source.fromFile(args(0))
    val text = try source.mkString finally source.close()
    new MachineParser().parseInstructions(text) match {
      case Right(instructions) => instructions.foreach(println)
      case Left(message) =>
        System.err.println(message)
        sys.exit(1)
    }
  }
}
