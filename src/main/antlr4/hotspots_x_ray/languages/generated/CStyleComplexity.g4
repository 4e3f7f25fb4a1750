// Micro grammar for the complexity of C-like code (C, C++, Java, JavaScript ...): every branch
// keyword, short-circuit operator and ternary '?' is a complexity node; everything else is skipped.
grammar CStyleComplexity;

method : element* EOF ;

element : complexity | anything ;

complexity : IF | FOR | WHILE | CASE | CATCH | AND | OR | QUESTION ;

anything : ~(IF | FOR | WHILE | CASE | CATCH | AND | OR | QUESTION) ;

IF : 'if' ;
FOR : 'for' ;
WHILE : 'while' ;
CASE : 'case' ;
CATCH : 'catch' ;
AND : '&&' ;
OR : '||' ;
QUESTION : '?' ;
// Optional chaining and null coalescing are no ternaries.
NULL_AWARE : '?.' | '??' '='? ;

// Preprocessor conditionals such as '#if' are no branches of the code.
DIRECTIVE : '#' [ \t]* [a-z]+ ;

ID : [\p{L}_$] [\p{L}\p{N}_$]* ;
NUMBER : [0-9] [0-9a-zA-Z_.']* ;

LINE_COMMENT : '//' ~[\r\n]* -> skip ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
STRING : '"' ( '\\' . | ~["\\\r\n] )* '"' ;
CHAR : '\'' ( '\\' . | ~['\\\r\n] )* '\'' ;
TEMPLATE : '`' ( '\\' . | ~[`\\] )* '`' ;
WS : [ \t\r\n\f]+ -> skip ;
OTHER : . ;
