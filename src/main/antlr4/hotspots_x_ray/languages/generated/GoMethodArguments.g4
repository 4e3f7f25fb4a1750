// Micro grammar for the parameters of Go functions and methods. A receiver is no parameter and
// results are skipped; everything else is matched token by token.
grammar GoMethodArguments;

translationunit : element* EOF ;

element : function_declaration | . ;

function_declaration : FUNC receiver? ID type_parameters? function_params ;

receiver : parens ;

parens : '(' (parens | ~('(' | ')'))* ')' ;

type_parameters : brackets ;

brackets : '[' (brackets | ~('[' | ']'))* ']' ;

braces : '{' (braces | ~('{' | '}'))* '}' ;

function_params : '(' (function_param (',' function_param)* ','?)? ')' ;

function_param : plain_type
               | reference_type
               | array_type
               | variadic_type
               | unnamed_param_type
               | other_param
               ;

plain_type : ID param_type ;

reference_type : ID '*' param_type ;

array_type : ID '[' (~']')* ']' '*'* param_type ;

variadic_type : ID '...' param_type ;

// A name that takes the type of the next typed parameter, as "a" in "a, b int"
unnamed_param_type : ID ;

// Maps, channels, function types, anonymous structs and unnamed types such as "*T"
other_param : other_part+ ;

other_part : function_params | brackets | braces | ~(',' | '(' | ')' | '[' | ']' | '{' | '}') ;

param_type : ID ('.' ID)? brackets? ;

FUNC : 'func' ;

ID : [\p{L}_] [\p{L}\p{Nd}_]* ;
NUMBER : [0-9] [0-9a-zA-Z_]* ;
STRING : '"' ( '\\' . | ~["\\\r\n] )* '"' ;
RAW_STRING : '`' ~'`'* '`' ;
CHAR : '\'' ( '\\' . | ~['\\\r\n] )+ '\'' ;

LINE_COMMENT : '//' ~[\r\n]* -> skip ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
WS : [ \t\r\n\f]+ -> skip ;
OTHER : . ;
