// Micro grammar for Scala: finds method declarations with their parameter clauses and the block
// bodies that nest other declarations; everything else is skipped token by token.
grammar ScalaMethodArguments;

translationunit : element* EOF ;

element : function_declaration | block | anything ;

block : LBRACE element* RBRACE ;

anything : ~(LBRACE | RBRACE) ;

function_declaration : DEF identifier type_params? param_clause* (COLON result_type)? (ASSIGN? block)? ;

type_params : LBRACK nested* RBRACK ;

param_clause : LPAREN (IMPLICIT | USING)? (fun_arg (COMMA fun_arg)*)? RPAREN ;

fun_arg : annotation* modifier* parameter ;

annotation : AT identifier (DOT identifier)* (LPAREN nested* RPAREN)? ;

modifier : VAL | VAR | IMPLICIT | FINAL | OVERRIDE | PRIVATE | PROTECTED ;

parameter : identifier (COLON arg_type_spec)? (ASSIGN default_value)? ;

arg_type_spec : plain_type_arg | complex_type_arg ;

plain_type_arg : identifier (DOT identifier)* ;

complex_type_arg : (group | ~(COMMA | RPAREN | ASSIGN | LPAREN | LBRACK | RBRACK | LBRACE | RBRACE))+ ;

result_type : (group | ~(ASSIGN | LBRACE | RBRACE | LPAREN | RPAREN | LBRACK | RBRACK | DEF))+ ;

default_value : (group | ~(COMMA | RPAREN | LPAREN | LBRACK | RBRACK | LBRACE | RBRACE))+ ;

group : LPAREN nested* RPAREN | LBRACK nested* RBRACK | LBRACE nested* RBRACE ;

nested : group | ~(LPAREN | RPAREN | LBRACK | RBRACK | LBRACE | RBRACE) ;

identifier : ID | USING ;

DEF : 'def' ;
VAL : 'val' ;
VAR : 'var' ;
IMPLICIT : 'implicit' ;
USING : 'using' ;
FINAL : 'final' ;
OVERRIDE : 'override' ;
PRIVATE : 'private' ;
PROTECTED : 'protected' ;
LPAREN : '(' ;
RPAREN : ')' ;
LBRACE : '{' ;
RBRACE : '}' ;
LBRACK : '[' ;
RBRACK : ']' ;
COMMA : ',' ;
COLON : ':' ;
ASSIGN : '=' ;
DOT : '.' ;
AT : '@' ;
ID : [a-zA-Z_$\u0080-\uFFFF] [a-zA-Z0-9_$\u0080-\uFFFF]* | '`' ~[`\r\n]+ '`' ;
OPERATOR : [+\-*/%<>!&|^~?#=:]+ ;
STRING : '"""' .*? '"""' | '"' (~["\\\r\n] | '\\' .)* '"' ;
CHAR : '\'' (~['\\\r\n] | '\\' .) '\'' ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
WS : [ \t\r\n\u000B\u000C\u00A0\uFEFF]+ -> skip ;
OTHER : . ;
