// Micro grammar for JavaScript/TypeScript: finds functions (declarations, expressions, methods,
// arrows) with their parameters and return types; everything else is skipped token by token.
grammar ECMAScript;

translationunit : element* EOF ;

element : function_declaration | block | anything ;

block : LBRACE element* RBRACE ;

anything : ~(LBRACE | RBRACE) ;

function_declaration
    : FUNCTION MUL? identifier? type_params? function_params (COLON return_type)? block
    | identifier type_params? function_params (COLON return_type)? block
    | ASYNC? function_params (COLON return_type)? ARROW block?
    | identifier ARROW block?
    ;

function_params : LPAREN (function_param (COMMA function_param)* COMMA?)? RPAREN ;

function_param : modifier* DOTDOTDOT? param_names QUESTION? (COLON type_spec)? (ASSIGN default_value)? ;

modifier : PUBLIC | PRIVATE | PROTECTED | READONLY ;

param_names : identifier | DOLLAR | LBRACK nested* RBRACK | LBRACE nested* RBRACE ;

type_spec : type_ref ;

return_type : type_ref ;

type_ref : type_atom ((PIPE | AMP) type_atom)* ;

type_atom
    : (identifier | DOLLAR | KEYWORD) (DOT identifier)* type_args? (LBRACK RBRACK)*
    | function_params ARROW type_ref
    | LBRACE nested* RBRACE (LBRACK RBRACK)*
    | LBRACK nested* RBRACK (LBRACK RBRACK)*
    | LPAREN type_ref RPAREN (LBRACK RBRACK)*
    | STRING | NUMBER
    ;

type_args : LT type_ref (COMMA type_ref)* GT ;

type_params : LT nested_angle* GT ;

nested_angle : LT nested_angle* GT | ~(LT | GT) ;

default_value : (group | ~(COMMA | RPAREN | LPAREN | LBRACK | RBRACK | LBRACE | RBRACE))+ ;

group : LPAREN nested* RPAREN | LBRACK nested* RBRACK | LBRACE nested* RBRACE ;

nested : group | ~(LPAREN | RPAREN | LBRACK | RBRACK | LBRACE | RBRACE) ;

identifier : ID | ASYNC | PUBLIC | PRIVATE | PROTECTED | READONLY ;

FUNCTION : 'function' ;
ASYNC : 'async' ;
PUBLIC : 'public' ;
PRIVATE : 'private' ;
PROTECTED : 'protected' ;
READONLY : 'readonly' ;
KEYWORD : 'if' | 'for' | 'while' | 'switch' | 'catch' | 'with' | 'return' | 'typeof' | 'new'
        | 'delete' | 'void' | 'do' | 'else' | 'try' | 'finally' | 'throw' | 'in' | 'instanceof'
        | 'yield' | 'await' | 'case' | 'super' ;
ARROW : '=>' ;
DOTDOTDOT : '...' ;
LPAREN : '(' ;
RPAREN : ')' ;
LBRACE : '{' ;
RBRACE : '}' ;
LBRACK : '[' ;
RBRACK : ']' ;
COMMA : ',' ;
COLON : ':' ;
QUESTION : '?' ;
ASSIGN : '=' ;
MUL : '*' ;
DOT : '.' ;
PIPE : '|' ;
AMP : '&' ;
LT : '<' ;
GT : '>' ;
DOLLAR : '$' ;
ID : [a-zA-Z_$\u0080-\uFFFF] [a-zA-Z0-9_$\u0080-\uFFFF]* ;
NUMBER : [0-9] [0-9a-zA-Z_.]* ;
STRING : '"' (~["\\\r\n] | '\\' .)* '"' | '\'' (~['\\\r\n] | '\\' .)* '\'' ;
TEMPLATE : '`' (~[`\\] | '\\' .)* '`' ;
BLOCK_COMMENT : '/*' .*? '*/' -> skip ;
LINE_COMMENT : '//' ~[\r\n]* -> skip ;
WS : [ \t\r\n\u000B\u000C\u00A0\uFEFF]+ -> skip ;
OTHER : . ;
