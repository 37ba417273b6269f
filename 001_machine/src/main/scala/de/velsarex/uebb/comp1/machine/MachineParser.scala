/*
 * Turns program text into a List[Instruction] with Scala parser combinators. parseInstructions
 * applies parseAll to rep1 of the per-instruction parsers, so the whole input must be consumed and
 * it must hold at least one instruction. A failed parse becomes Left with the parser's message.
 * RegexParsers skips whitespace before each token.
 */
package de.velsarex.uebb.comp1.machine

import scala.util.parsing.combinator.RegexParsers

class MachineParser extends RegexParsers {

  def parseInstructions(in: String): Either[String, List[Instruction]] = {
    parseAll(parseAllInst, in) match {
      case Success(result, _) => Right(result)
      // This case takes both Failure and Error. The input position is dropped, so Left carries
      // only the message text.
      case NoSuccess(err, _) => Left(err)
    }
  }

  private def parseAllInst: Parser[List[Instruction]] = rep1(parseInst)
  /**
   * A literal alternative can match a prefix. For example, Push on "PushInt(3)" fails at "(", and
   * | then tries the next alternative.
   */
  private def parseInst = parseCall | parseRet | parsePushInt | parsePushAddr | parsePush |
    parseSlide | parseSwap | parseAdd | parseSub | parseMul | parseDiv |
    parseEq | parsePack | parseUnpack | parseJmp | parseJz | parseJlt | parseJgt |
    parseStop | parseAbort

  private def parseCall: Parser[Call.type] = "Call" ^^ { x => Call }
  private def parseRet: Parser[Ret.type] = "Ret" ^^ { x => Ret }

  /**
   * A literal outside Int range fails in intRegex, so it gives Left.
   */
  private def parsePushInt: Parser[PushInt] = "PushInt" ~> "(" ~> intRegex <~ ")" ^^ { x => PushInt(x.toInt) }
  /**
   * Addresses and jump targets reuse intRegex, so a negative literal such as PushAddr(-1) parses
   * into Pointer(-1).
   */
  private def parsePushAddr: Parser[PushAddr] = "PushAddr" ~> "(" ~> intRegex <~ ")" ^^ { x => PushAddr(Pointer(x.toInt)) }
  private def parsePush: Parser[Push] = "Push" ~> "(" ~> intRegex <~ ")" ^^ { x => Push(x.toInt) }

  private def parseSlide: Parser[Slide] = "Slide" ~> "(" ~> intRegex <~ ")" ^^ { x => Slide(x.toInt) }
  private def parseSwap: Parser[Swap.type] = "Swap" ^^ { x => Swap }

  private def parseAdd: Parser[Add.type] = "Add" ^^ { x => Add }
  private def parseSub: Parser[Sub.type] = "Sub" ^^ { x => Sub }
  private def parseMul: Parser[Mul.type] = "Mul" ^^ { x => Mul }
  private def parseDiv: Parser[Div.type] = "Div" ^^ { x => Div }

  private def parseEq: Parser[Eq.type] = "Eq" ^^ { x => Eq }

  private def parsePack: Parser[Pack] = "Pack" ~> "(" ~> intRegex <~ ")" ^^ { x => Pack(x.toInt) }
  private def parseUnpack: Parser[Unpack] = "Unpack" ~> "(" ~> intRegex <~ ")" ^^ { x => Unpack(x.toInt) }

  private def parseJmp: Parser[Jmp] = "Jmp" ~> "(" ~> intRegex <~ ")" ^^ { x => Jmp(Pointer(x.toInt)) }
  private def parseJz: Parser[Jz] = "Jz" ~> "(" ~> intRegex <~ ")" ^^ { x => Jz(Pointer(x.toInt)) }
  private def parseJlt: Parser[Jlt] = "Jlt" ~> "(" ~> intRegex <~ ")" ^^ { x => Jlt(Pointer(x.toInt)) }
  private def parseJgt: Parser[Jgt] = "Jgt" ~> "(" ~> intRegex <~ ")" ^^ { x => Jgt(Pointer(x.toInt)) }

  private def parseStop: Parser[Stop.type] = "Stop" ^^ { x => Stop }
  /**
   * The argument must be a double-quoted literal. Only the outer quotes are stripped, and an
   * escaped quote keeps its backslash.
   */
  private def parseAbort: Parser[Abort] = "Abort" ~> "(" ~> string <~ ")" ^^ { x => Abort(x) }

  /**
   * ^? accepts the digits only when BigInt shows they fit an Int. For example, "2147483648" fails
   * with "2147483648 is outside the Int range", which keeps every later toInt from throwing.
   */
  private val intRegex = """-?\d+""".r ^? ({ case x if BigInt(x).isValidInt => x }, x => s"$x is outside the Int range")
  // a double-quoted string literal, returned without its surrounding quotes
  private def string: Parser[String] =
    "\"(\\\\\"|[^\"])*\"".r ^^ { s => s.substring(1, s.length() - 1) }

}
