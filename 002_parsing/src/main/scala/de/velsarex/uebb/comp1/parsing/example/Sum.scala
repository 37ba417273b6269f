package de.velsarex.uebb.comp1.parsing.example

import de.velsarex.uebb.comp1.parsing.ParserCombinators._

/**
 * Example: parses the characters of the first argument as a sum such as 12+30+4
 * and prints what run returns, Okay(46) or Fail(...).
 */
object Sum {
  type P[A] = Parser[Char, A]

  /** One or more digits, read as a number. */
  def number: P[Int] = digits ~* (_.mkString.toInt)
  def digits: P[List[Char]] =
    shift((c: Char) => c.isDigit) ~& { d => (digits | eps[Char, List[Char]](Nil)) ~* (d :: _) }

  /** A number followed by any count of `+ number`. */
  def sum: P[Int] = number ~& more
  def more(acc: Int): P[Int] =
    (skip((c: Char) => c == '+') ~> number ~& { n => more(acc + n) }) |^ eps(acc)

  def main(args: Array[String]): Unit = println(run(args(0).toList, sum))
}
