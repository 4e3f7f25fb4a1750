// Micro grammar for runs of assertions in Groovy tests: two or more lines in a row that call
// assert... (the assert keyword, assertEquals, Assert.assertTrue ...); every other token is skipped.
// A newline ends a statement except inside parentheses or brackets; it is kept as one '\n' token, also
// where blank lines or comments follow, so that a run's text has one line per assertion.
grammar GroovyConsecutiveAssertions;

@lexer::members {
  private int depth = 0;
}

translationunit : element* EOF ;

element : assertion_blocks
        | block
        | anything
        ;

assertion_blocks : assertion (NL assertion)+ ;

assertion : (ID '.')* ASSERT_NAME assertion_part* ';'? ;

assertion_part : '(' nested* ')' | '[' nested* ']' | '{' nested* '}' | ~('(' | ')' | '[' | ']' | '{' | '}' | ';' | NL) ;

nested : '(' nested* ')' | '[' nested* ']' | '{' nested* '}' | ~('(' | ')' | '[' | ']' | '{' | '}') ;

block : '{' element* '}' ;

anything : ~('{' | '}') ;

ASSERT_NAME : 'assert' [\p{L}\p{N}_$]* ;
ID : [\p{L}_$] [\p{L}\p{N}_$]* ;
NUMBER : [0-9] [0-9a-zA-Z_]* ;

LBRACE : '{' ;
RBRACE : '}' ;
LPAREN : '(' { depth++; } ;
RPAREN : ')' { if (depth > 0) depth--; } ;
LBRACK : '[' { depth++; } ;
RBRACK : ']' { if (depth > 0) depth--; } ;
SEMI : ';' ;
DOT : '.' ;

TRIPLE_STRING : '"""' .*? '"""' | '\'\'\'' .*? '\'\'\'' ;
STRING : '"' ( '\\' . | ~["\\\r\n] )* '"' | '\'' ( '\\' . | ~['\\\r\n] )* '\'' ;
NL : '\r'? '\n' ( [ \t\f\r\n] | '//' ~[\r\n]* | '/*' .*? '*/' )* { if (depth > 0) skip(); else setText("\n"); } ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
WS : [ \t\f]+ -> skip ;
OTHER : . ;
