// Micro grammar for the complexity of Apex code (case-insensitive): branch keywords, 'when'
// branches of a switch, short-circuit operators and the ternary '?' are complexity nodes;
// everything else is skipped.
grammar ApexComplexity;

options { caseInsensitive = true; }

method : element* EOF ;

element : complexity | anything ;

complexity : IF | FOR | WHILE | WHEN | CATCH | AND | OR | QUESTION ;

anything : ~(IF | FOR | WHILE | WHEN | CATCH | AND | OR | QUESTION) ;

IF : 'if' ;
FOR : 'for' ;
WHILE : 'while' ;
WHEN : 'when' ;
CATCH : 'catch' ;
AND : '&&' ;
OR : '||' ;
QUESTION : '?' ;
// The default branch of a switch is no extra path; safe navigation and null coalescing are no
// ternaries.
WHEN_ELSE : 'when' [ \t\r\n]+ 'else' ;
NULL_AWARE : '?.' | '??' ;

ID : [\p{L}_] [\p{L}\p{N}_]* ;
NUMBER : [0-9] [0-9a-z_.]* ;

LINE_COMMENT : '//' ~[\r\n]* -> skip ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
STRING : '\'' ( '\\' . | ~['\\\r\n] )* '\'' ;
WS : [ \t\r\n\f]+ -> skip ;
OTHER : . ;
