// Micro grammar for runs of assertions in Apex tests (case-insensitive): two or more statements in
// a row that call assert... (System.assertEquals, or the Assert class, e.g. Assert.areEqual); every
// other token is skipped.
grammar ApexConsecutiveAssertions;

options { caseInsensitive = true; }

translationunit : element* EOF ;

element : assertion_blocks
        | block
        | anything
        ;

assertion_blocks : assertion assertion+ ;

assertion : (ID '.')* ASSERT_NAME ('.' ID)? '(' nested* ')' ';' ;

nested : '(' nested* ')' | '{' nested* '}' | ~('(' | ')' | '{' | '}') ;

block : '{' element* '}' ;

anything : ~('{' | '}') ;

ASSERT_NAME : 'assert' [\p{L}\p{N}_]* ;
ID : [\p{L}_] [\p{L}\p{N}_]* ;
NUMBER : [0-9] [0-9a-z_.]* ;

LBRACE : '{' ;
RBRACE : '}' ;
LPAREN : '(' ;
RPAREN : ')' ;
SEMI : ';' ;
DOT : '.' ;

STRING : '\'' ( '\\' . | ~['\\\r\n] )* '\'' ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
WS : [ \t\r\n\f]+ -> skip ;
OTHER : . ;
