// Micro grammar for JavaScript/TypeScript tests: finds runs of consecutive assertion statements
// (assert..., expect(...)...); everything else is skipped token by token.
grammar EcmaScriptConsecutiveAssertions;

translationunit : (assertion_blocks | anything)* EOF ;

assertion_blocks : assertion_statement+ ;

assertion_statement : ASSERT call_part+ SEMI? ;

call_part : LPAREN nested* RPAREN | DOT ID | DOT ASSERT | LBRACK nested* RBRACK ;

nested : LPAREN nested* RPAREN | LBRACK nested* RBRACK | LBRACE nested* RBRACE
       | ~(LPAREN | RPAREN | LBRACK | RBRACK | LBRACE | RBRACE) ;

anything : . ;

ASSERT : 'assert' ([A-Z] [a-zA-Z0-9_]*)? | 'expect' ;
LPAREN : '(' ;
RPAREN : ')' ;
LBRACE : '{' ;
RBRACE : '}' ;
LBRACK : '[' ;
RBRACK : ']' ;
DOT : '.' ;
SEMI : ';' ;
ID : [a-zA-Z_$\u0080-\uFFFF] [a-zA-Z0-9_$\u0080-\uFFFF]* ;
STRING : '"' (~["\\\r\n] | '\\' .)* '"' | '\'' (~['\\\r\n] | '\\' .)* '\'' | '`' (~[`\\] | '\\' .)* '`' ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
WS : [ \t\r\n\u000B\u000C\u00A0\uFEFF]+ -> skip ;
OTHER : . ;
