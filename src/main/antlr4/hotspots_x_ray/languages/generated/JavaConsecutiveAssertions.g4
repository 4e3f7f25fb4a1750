// Micro grammar for runs of assertions in Java tests: two or more statements in a row that call
// assert... (also qualified, e.g. Assert.assertEquals, or the assert keyword); every other token is
// skipped.
grammar JavaConsecutiveAssertions;

translationunit : element* EOF ;

element : assertion_blocks
        | block
        | anything
        ;

assertion_blocks : assertion assertion+ ;

assertion : (ID '.')* ASSERT_NAME assertion_part* ';' ;

assertion_part : '(' nested* ')' | ~('(' | ')' | '{' | '}' | ';') ;

nested : '(' nested* ')' | '{' nested* '}' | ~('(' | ')' | '{' | '}') ;

block : '{' element* '}' ;

anything : ~('{' | '}') ;

ASSERT_NAME : 'assert' [\p{L}\p{N}_$]* ;
ID : [\p{L}_$] [\p{L}\p{N}_$]* ;
NUMBER : [0-9] [0-9a-zA-Z_]* ;

LBRACE : '{' ;
RBRACE : '}' ;
LPAREN : '(' ;
RPAREN : ')' ;
SEMI : ';' ;
DOT : '.' ;

TEXT_BLOCK : '"""' .*? '"""' ;
STRING : '"' ( '\\' . | ~["\\\r\n] )* '"' ;
CHAR : '\'' ( '\\' . | ~['\\\r\n] )* '\'' ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
WS : [ \t\r\n\f]+ -> skip ;
OTHER : . ;
