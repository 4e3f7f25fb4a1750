// Micro grammar for the arguments of Swift functions: finds each func/init/subscript parameter list
// and splits it into parameters with their types; every other token is skipped.
grammar SwiftMethodArguments;

translationunit : element* EOF ;

element : function_declaration
        | block
        | anything
        ;

function_declaration : (FUNC function_name | INIT (QUESTION | BANG)? | SUBSCRIPT) generic_parameters?
                       LPAREN (function_parameter (COMMA function_parameter)* COMMA?)? RPAREN ;
function_name : ID | ~(LPAREN | LBRACE | RBRACE | LT)+ ;
generic_parameters : LT (~(LT | GT | LBRACE | RBRACE | LPAREN | RPAREN) | generic_parameters)* GT ;

function_parameter : ID ID? (COLON parameter_type)? parameter_rest* ;
parameter_type : attribute* INOUT? (plain_type | array_type | other_type) ;
plain_type : ID generic_arguments? (DOT ID generic_arguments?)* (QUESTION | BANG)* ELLIPSIS? ;
array_type : LBRACK type_text (COLON type_text)? RBRACK (QUESTION | BANG)* ELLIPSIS? ;
other_type : parens parameter_rest* ;
type_text : (~(LBRACK | RBRACK | COLON | LPAREN | RPAREN | LBRACE | RBRACE | COMMA) | brackets | parens)+ ;
generic_arguments : LT (~(LT | GT | LBRACE | RBRACE | LPAREN | RPAREN) | generic_arguments)* GT ;
attribute : AT ID parens? ;
// Default values, closure result types and anything else up to the next parameter.
parameter_rest : ~(COMMA | LPAREN | RPAREN | LBRACE | RBRACE | LBRACK | RBRACK) | parens | brackets | block ;
parens : LPAREN (~(LPAREN | RPAREN | LBRACE | RBRACE) | parens | block)* RPAREN ;
brackets : LBRACK (~(LBRACK | RBRACK | LBRACE | RBRACE) | brackets | block)* RBRACK ;

block : LBRACE element* RBRACE ;

anything : ~(LBRACE | RBRACE) ;

FUNC : 'func' ;
INIT : 'init' ;
SUBSCRIPT : 'subscript' ;
INOUT : 'inout' ;

ID : [\p{L}_] [\p{L}\p{N}_]* | '`' ~[`\r\n]+ '`' ;
NUMBER : [0-9] [0-9a-zA-Z_.]* ;

LBRACE : '{' ;
RBRACE : '}' ;
LPAREN : '(' ;
RPAREN : ')' ;
LBRACK : '[' ;
RBRACK : ']' ;
LT : '<' ;
GT : '>' ;
COLON : ':' ;
COMMA : ',' ;
DOT : '.' ;
QUESTION : '?' ;
BANG : '!' ;
ELLIPSIS : '...' ;
AT : '@' ;

LINE_COMMENT : '//' ~[\r\n]* -> skip ;
BLOCK_COMMENT : '/*' ( BLOCK_COMMENT | . )*? '*/' -> skip ;
MULTILINE_STRING : '#'* '"""' .*? '"""' '#'* ;
STRING : '#'* '"' ( '\\' . | ~["\\\r\n] )* '"' '#'* ;
WS : [ \t\r\n\f]+ -> skip ;
OTHER : . ;
